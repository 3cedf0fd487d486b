CREATE TABLE IF NOT EXISTS class_period (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS users (id INT AUTO_INCREMENT PRIMARY KEY, class_id INT REFERENCES class_period(id),
  last_name VARCHAR(100) NOT NULL, first_name VARCHAR(100) NOT NULL, school_student_id VARCHAR(50) NOT NULL UNIQUE);
CREATE TABLE IF NOT EXISTS class_queue_history (id INT AUTO_INCREMENT PRIMARY KEY, class_id INT REFERENCES class_period(id),
  portfolio_name VARCHAR(255) NOT NULL, collected TIMESTAMP NOT NULL, possible_points DECIMAL(10,2) NOT NULL);
CREATE TABLE IF NOT EXISTS score (history_id INT REFERENCES class_queue_history(id), user_id INT REFERENCES users(id),
  points DECIMAL(10,2), extra_points DECIMAL(10,2) DEFAULT 0, PRIMARY KEY (history_id, user_id));
